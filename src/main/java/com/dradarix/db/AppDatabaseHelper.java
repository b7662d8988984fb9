/*
 * Opens the SQLite file "reminder_assistant.db" at schema version 1 through ORMLite, creates seven
 * tables for the bean classes, and hands out DAOs for them. getInstance keeps the helper from
 * OpenHelperManager in a static field. Each DAO getter creates its DAO on the first call and then
 * reuses it, and close drops all cached DAOs so later calls create new ones. The clear methods
 * empty tables without dropping them. onUpgrade drops all seven tables and rebuilds them through
 * onCreate, which discards stored rows.
 */
package com.dradarix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.dradarix.bean.SQLiteCityAreaBean;
import com.dradarix.bean.SQLiteCityBean;
import com.dradarix.bean.SQLiteHistoryBean;
import com.dradarix.bean.SQLiteHouseTypeBean;
import com.dradarix.bean.SQLiteProjectStateBean;
import com.dradarix.bean.SQLitePropertyTypeBean;
import com.dradarix.bean.SQLiteSearchKeyBean;

import java.sql.SQLException;

public class AppDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Set on the first getInstance call and returned from then on; close does not reset it.
     */
    private static AppDatabaseHelper instance = null;
    
	private Dao<SQLiteHistoryBean, Integer> historyDao = null;
    private Dao<SQLiteSearchKeyBean, Integer> searchKeyDao = null;
    private Dao<SQLiteCityAreaBean, Integer> cityAreaDao = null;
    private Dao<SQLiteHouseTypeBean, Integer> houseTypeDao = null;
    private Dao<SQLiteProjectStateBean, Integer> projectStateDao = null;
    private Dao<SQLiteCityBean, Integer> cityDao = null;
    private Dao<SQLitePropertyTypeBean, Integer> propertyTypeDao = null;
    
    public AppDatabaseHelper(Context context) {
        super(context, "reminder_assistant.db", null, 1);        
    }

    /**
     * After the first call the context argument is ignored, because the stored helper is returned
     * as it is.
     */
    public static AppDatabaseHelper getInstance(Context context) {
    	if (instance == null) {
    		instance = OpenHelperManager.getHelper(context, AppDatabaseHelper.class);
    	}
    	
    	return instance;
    } 
        
    /**
     * Every DAO getter follows this pattern: getDao runs only while the cached field is null,
     * which happens on the first call and after close.
     */
    public Dao<SQLiteHistoryBean, Integer> getHistoryDao() throws SQLException {
    	if (historyDao == null) {
    		historyDao = getDao(SQLiteHistoryBean.class);
    	}
        return historyDao;
    }    
    
    public Dao<SQLiteSearchKeyBean, Integer> getSearchKeyDao() throws SQLException {
    	if (searchKeyDao == null) {
    		searchKeyDao = getDao(SQLiteSearchKeyBean.class);
    	}
        return searchKeyDao;
    }    
    
    /**
     * Empties the table without dropping it, then shows a toast. Toast.makeText needs a thread
     * with a Looper, normally the main thread.
     */
    public void clearSearchKeys(Context context) throws SQLException {
    	TableUtils.clearTable(connectionSource, SQLiteSearchKeyBean.class);
    	Toast.makeText(context, "搜索记录清除成功……", Toast.LENGTH_SHORT).show();
    }

    public Dao<SQLiteCityAreaBean, Integer> getCityAreaDao() throws SQLException {
    	if (cityAreaDao == null) {
    		cityAreaDao = getDao(SQLiteCityAreaBean.class);
    	}
        return cityAreaDao;
    }   
    
    /**
     * Unlike clearSearchKeys, this shows no message; the context parameter is not used.
     */
    public void clearHistory(Context context) throws SQLException {
    	TableUtils.clearTable(connectionSource, SQLiteHistoryBean.class);
    }    
    
    @Override
    public void close() {
    	// After the helper closes, the cached DAOs are nulled so each getter asks getDao again on
    	// its next call.
    	super.close();
    	historyDao = null;
    	searchKeyDao = null;
    	cityAreaDao = null;
    	houseTypeDao = null;
    	projectStateDao = null;
    	cityDao = null;
    	propertyTypeDao = null;
    }
    
    public Dao<SQLiteHouseTypeBean, Integer> getHouseTypeDao() throws SQLException {
    	if (houseTypeDao == null) {
    		houseTypeDao = getDao(SQLiteHouseTypeBean.class);
    	}
    	return houseTypeDao;
    }
    
    public Dao<SQLiteProjectStateBean, Integer> getProjectStateDao() throws SQLException {
    	if (projectStateDao == null) {
    		projectStateDao = getDao(SQLiteProjectStateBean.class);
    	}
        return projectStateDao;
    }
    
    public Dao<SQLiteCityBean, Integer> getCityDao() throws SQLException {
    	if (cityDao == null) {
    		cityDao = getDao(SQLiteCityBean.class);
    	}
        return cityDao;
    }    

    public Dao<SQLitePropertyTypeBean, Integer> getPropertyTypeDao() throws SQLException {
    	if (propertyTypeDao == null) {
    		propertyTypeDao = getDao(SQLitePropertyTypeBean.class);
    	}
        return propertyTypeDao;
    }    

    /**
     * Clears the five city-related tables and keeps history and search keys. The tables are
     * cleared one at a time with no transaction, so if one fails, the tables before it stay empty
     * and the exception propagates.
     */
    public void clearCityData() throws SQLException {
    	TableUtils.clearTable(connectionSource, SQLiteCityAreaBean.class);
    	TableUtils.clearTable(connectionSource, SQLiteHouseTypeBean.class);
    	TableUtils.clearTable(connectionSource, SQLiteProjectStateBean.class);
    	TableUtils.clearTable(connectionSource, SQLiteCityBean.class);
    	TableUtils.clearTable(connectionSource, SQLitePropertyTypeBean.class);    	
    }
        
	/**
	 * Runs when the database file is first created. The override cannot throw the checked
	 * SQLException, so a failure is logged and rethrown as a RuntimeException.
	 */
	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		try {
			Log.i(AppDatabaseHelper.class.getName(), "onCreate");
			TableUtils.createTable(connectionSource, SQLiteHistoryBean.class);
			TableUtils.createTable(connectionSource, SQLiteSearchKeyBean.class);
			TableUtils.createTable(connectionSource, SQLiteCityAreaBean.class);
			TableUtils.createTable(connectionSource, SQLiteHouseTypeBean.class);
			TableUtils.createTable(connectionSource, SQLiteProjectStateBean.class);
			TableUtils.createTable(connectionSource, SQLiteCityBean.class);
			TableUtils.createTable(connectionSource, SQLitePropertyTypeBean.class);
			
		} catch (SQLException e) {
			Log.e(AppDatabaseHelper.class.getName(), "Can't create database", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Runs when the version passed to the constructor is higher than the stored version. Passing
	 * true to dropTable ignores errors such as a missing table, so all seven drops are attempted
	 * before onCreate recreates the tables empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqliteDatabase,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {		
		try {
			TableUtils.dropTable(connectionSource, SQLiteHistoryBean.class, true);			
			TableUtils.dropTable(connectionSource, SQLiteSearchKeyBean.class, true);
			TableUtils.dropTable(connectionSource, SQLiteCityAreaBean.class, true);
			TableUtils.dropTable(connectionSource, SQLiteHouseTypeBean.class, true);
			TableUtils.dropTable(connectionSource, SQLiteProjectStateBean.class, true);
			TableUtils.dropTable(connectionSource, SQLiteCityBean.class, true);
			TableUtils.dropTable(connectionSource, SQLitePropertyTypeBean.class, true);

			onCreate(sqliteDatabase, connectionSource);			
		} catch (SQLException e) {
			throw new RuntimeException(e);			
		}
	}
}
