/*
 * Keeps the browsing history of projects in an ORMLite table and offers static helpers to save,
 * trim, delete and read it. Saving first looks up an existing row by projectID so that a revisit
 * reuses the stored id. It then calls deleteMoreInfo, which removes the row that
 * queryMoreProjectInfo picks by projectDate. Several raw SQL queries read a single column ordered
 * by projectDate, and queryProjectIDDesc and queryProjectNameDesc return parallel lists. Every
 * method catches SQLException and prints it, then returns null, 0 or an empty list.
 */
package com.dradarix.bean;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DatabaseField;
import com.dradarix.db.AppDatabaseHelper;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 数据库 - 浏览历史实体类
 *
 */
public class SQLiteHistoryBean implements Serializable {

	/**
	 * Generated on insert. addOrUpdateHistoryBean copies it from the stored row with the same
	 * projectID, so that save updates the existing row.
	 */
	@DatabaseField(generatedId = true)
	int id;
	
	/**
	 * ProjectID
	 * 楼盘ID
	 * */
	@DatabaseField(unique=true)
	String projectID;
	
	/**
	 * ProjectName
	 * 楼盘名称
	 * */
	@DatabaseField
	String projectName;
	
	/**
	 * ProjectPrice
	 * 楼盘均价
	 * */
	@DatabaseField
	String projectPrice;
	
	/**
	 * ProjectPicFile
	 * 楼盘图片
	 * */
	@DatabaseField
	String projectPicFile;
	
	/**
	 * RecoReason
	 * 推荐理由
	 * */
	@DatabaseField
	String recoReason;
	
	/**
	 * ProjectLabel
	 * 楼盘标签
	 * */
	@DatabaseField
	String projectLabel;
	
	/**
	 * ProjectState
	 * 楼盘状态
	 * */
	@DatabaseField
	String projectState;
	
	/**
	 * IsSpecials
	 * 是否特价楼盘
	 * */
	@DatabaseField
	int isSpecials;
	
	/**
	 * projectDate
	 * 浏览时间
	 */
	@DatabaseField
	Date projectDate;
	
	public static void addOrUpdateHistoryBean(Context ctx, SQLiteHistoryBean bean){
		
		try {
			Dao dao = AppDatabaseHelper.getInstance(ctx).getHistoryDao();
			// The projectID column is unique, so without the stored id createOrUpdate would
			// attempt an insert that the column rejects.
			SQLiteHistoryBean sb = queryByProjectID(ctx, bean.getProjectID());
			if(sb!=null){
				bean.setId(sb.getId());
			}
			dao.createOrUpdate(bean);
			
			// 只保留最近浏览的项目10条
			deleteMoreInfo(ctx);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes by the bean's id, so a bean that was never saved matches no row.
	 */
	public static void deleteHistoryBean(Context ctx, SQLiteHistoryBean bean){
		
		try {
			AppDatabaseHelper.getInstance(ctx).getHistoryDao().delete(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes at most one row per call, because queryMoreProjectInfo returns at most one id: the
	 * 11th newest by projectDate. Example: with 11 rows, the oldest is removed and 10 remain.
	 */
	public static void deleteMoreInfo(Context ctx){
		
		try {
			Dao dao = AppDatabaseHelper.getInstance(ctx).getHistoryDao();
			dao.deleteIds(queryMoreProjectInfo(ctx));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the first match, or null when there is none or the query fails; because projectID is
	 * unique, there is at most one match.
	 */
	public static SQLiteHistoryBean queryByProjectID(Context ctx, String projectID){		
		SQLiteHistoryBean sb = null;
		try {
			Dao dao = AppDatabaseHelper.getInstance(ctx).getHistoryDao();
			List<SQLiteHistoryBean> list = dao.queryForEq("projectID", projectID);
			if(list!=null&&list.size()>0){
				sb = list.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return sb;
	}
	
	/**
	 * Returns 0 both for an empty table and when the count fails.
	 */
	public static long queryCount(Context ctx){
		long count = 0;
		try {
			Dao dao = AppDatabaseHelper.getInstance(ctx).getHistoryDao();
			count = dao.countOf();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return count;
	}
	
	public static List queryFiveProjectID(Context ctx){
		List<String> list = new ArrayList<String>();
		try {
			Dao dao = AppDatabaseHelper.getInstance(ctx).getHistoryDao();
			// Ascending order with limit 5 returns the projectIDs of the five earliest projectDate
			// values, or fewer if the table is smaller.
			String sql = "select projectID from sqlitehistorybean order by projectDate limit 5 offset 0";
			GenericRawResults gr = dao.queryRaw(sql);
			List<String[]> srList = gr.getResults();
			if(srList!=null){
				for(int i=0;i<srList.size();i++){
					// Each raw result row is a String array that holds only the selected column,
					// so index 0 is the value.
					String resultColumn = srList.get(i)[0];
					list.add(resultColumn);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
				
		return list;
	}
	
	public static List queryMoreProjectInfo(Context ctx){
		List<Integer> list = new ArrayList<Integer>();
		try {
			Dao dao = AppDatabaseHelper.getInstance(ctx).getHistoryDao();
			// offset 10 skips the ten newest rows and limit 1 keeps only the next one, so a table
			// of ten rows or fewer gives an empty list.
			String sql = "select id from sqlitehistorybean order by projectDate desc limit 1 offset 10";
			GenericRawResults gr = dao.queryRaw(sql);
			List<String[]> srList = gr.getResults();
			if(srList!=null){
				for(int i=0;i<srList.size();i++){
					// The id column comes back as text and is parsed back to an int for deleteIds.
					int resultColumn = Integer.parseInt(srList.get(i)[0]);
					list.add(resultColumn);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	public static List queryProjectIDDesc(Context ctx){
		List<String> list = new ArrayList<String>();
		try {
			Dao dao = AppDatabaseHelper.getInstance(ctx).getHistoryDao();
			// Newest first, the same order as queryProjectNameDesc, so the two lists line up by
			// index while the table is unchanged.
			String sql = "select projectID from sqlitehistorybean order by projectDate desc ";
			GenericRawResults gr = dao.queryRaw(sql);
			List<String[]> srList = gr.getResults();
			if(srList!=null){
				for(int i=0;i<srList.size();i++){
					String resultColumn = srList.get(i)[0];
					list.add(resultColumn);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
				
		return list;
	}
	
	/**
	 * Rows come back in whatever order the database yields, not sorted by projectDate.
	 */
	public static List queryProjectInfo(Context ctx){
		List<SQLiteHistoryBean> list = new ArrayList<SQLiteHistoryBean>();
		try {
			list = AppDatabaseHelper.getInstance(ctx).getHistoryDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	public static List queryProjectNameDesc(Context ctx){
		List<String> list = new ArrayList<String>();
		try {
			Dao dao = AppDatabaseHelper.getInstance(ctx).getHistoryDao();
			String sql = "select projectName from sqlitehistorybean order by projectDate desc ";
			GenericRawResults gr = dao.queryRaw(sql);
			List<String[]> srList = gr.getResults();
			if(srList!=null){
				for(int i=0;i<srList.size();i++){
					String resultColumn = srList.get(i)[0];
					list.add(resultColumn);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
				
		return list;
	}

	public int getId() {
		return id;
	}

	public int getIsSpecials() {
		return isSpecials;
	}

	public Date getProjectDate() {
		return projectDate;
	}

	public String getProjectID() {
		return projectID;
	}

	public String getProjectLabel() {
		return projectLabel;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getProjectPicFile() {
		return projectPicFile;
	}

	public String getProjectPrice() {
		return projectPrice;
	}

	public String getProjectState() {
		return projectState;
	}

	public String getRecoReason() {
		return recoReason;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsSpecials(int isSpecials) {
		this.isSpecials = isSpecials;
	}

	public void setProjectDate(Date projectDate) {
		this.projectDate = projectDate;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public void setProjectLabel(String projectLabel) {
		this.projectLabel = projectLabel;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectPicFile(String projectPicFile) {
		this.projectPicFile = projectPicFile;
	}

	public void setProjectPrice(String projectPrice) {
		this.projectPrice = projectPrice;
	}

	public void setProjectState(String projectState) {
		this.projectState = projectState;
	}

	public void setRecoReason(String recoReason) {
		this.recoReason = recoReason;
	}

	@Override
	public String toString() {
		return "SQLiteHistoryBean [id=" + id + ", projectID=" + projectID
				+ ", projectName=" + projectName + ", projectPrice="
				+ projectPrice + ", projectPicFile=" + projectPicFile
				+ ", recoReason=" + recoReason + ", projectLabel="
				+ projectLabel + ", projectState=" + projectState
				+ ", isSpecials=" + isSpecials + ", projectDate=" + projectDate
				+ "]";
	}

}
