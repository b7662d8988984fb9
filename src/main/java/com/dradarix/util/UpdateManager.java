/*
 * Drives in-app updates through dialogs and a background download. showUpdateDialog leads through
 * StartUpdateListener to a progress dialog without a cancel button. showConfirmDialog leads
 * through ConfirmDownloadListener to showDownloadDialog, whose cancel button and cancel action set
 * cancelled. Both paths assign progressBar and progressDialog before startDownload, because
 * DownloadTask and UpdateHandler read them along with the shared progress and cancelled fields.
 */
package com.dradarix.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.dradarix.R;
import com.dradarix.config.LocationState;

import java.io.File;

public class UpdateManager {
	
	/**
	 * Computed once when the class loads; filePath is this directory plus the given file name.
	 */
	final static String downloadDir = AppUtil.getExternalStoragePath() + "/" + "zft" + "/";//下载更新文件夹
	Context context;
	Dialog progressDialog;
	private Thread downloadThread;
	
	boolean cancelled = false;
	
	int progress;					//进度百分比
	ProgressBar progressBar;		//进度条控件
	/**
	 * The handler is bound to the looper of the thread that constructs the manager, so progress
	 * updates and installs run there. Build the manager on the main thread, since the handler
	 * touches views.
	 */
	Handler handler = new UpdateHandler(this);

	private Runnable downloadTask = new DownloadTask(this);
	
	String url;						//更新apk地址
	String filePath;				//更新文件保存路径
	
	public UpdateManager(Context context, String url, String fileName) {
		this.context = context;
		this.url = url;		
		this.filePath = downloadDir + fileName;
	}
	
	final void startDownload() {		//开始下载
		// Each call starts a new thread running the same DownloadTask.
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}	
	
	final void installApk() {
		File apkfile = new File(filePath);
		// Returns without doing anything when the downloaded file is missing.
		if (!apkfile.exists()) {
			return;
		}
		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		context.startActivity(i);
		
        // The process is killed after the installer is launched when the flag set by
        // StartUpdateListener is on.
        if (LocationState.updateDownloadStarted) {
        	android.os.Process.killProcess(android.os.Process.myPid());
    	}
	}
	
	public void showDownloadDialog(String dialogTitle) {		
		AlertDialog.Builder downloadDialogBuilder = new AlertDialog.Builder(context);
		
		downloadDialogBuilder.setTitle(dialogTitle);
		final LayoutInflater factory = LayoutInflater.from(context);
		final View contentView = factory.inflate(R.layout.update_progress_bar, null);
		progressBar = (ProgressBar) contentView.findViewById(R.id.update_progress_bar);
		downloadDialogBuilder.setView(contentView);
		downloadDialogBuilder.setNegativeButton("取消", new CancelDownloadListener(this));
		downloadDialogBuilder.setOnCancelListener(new CancelUpdateListener(this));
		progressDialog = downloadDialogBuilder.create();
		progressDialog.show();
		// The dialog and progress bar exist before the download thread starts posting messages.
		startDownload();
	}
	
	public void showConfirmDialog(String dialogMessage, String dialogTitle, String apkName) {
		AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(context);
        
        confirmDialogBuilder.setTitle(dialogTitle);
        confirmDialogBuilder.setMessage(dialogMessage);
        confirmDialogBuilder.setPositiveButton("确定", new ConfirmDownloadListener(this, apkName));
        
        confirmDialogBuilder.setNegativeButton("取消", new DismissDialogListener(this));
        confirmDialogBuilder.show();
	}
	
	public void showUpdateDialog(String dialogMessage) {
		AlertDialog.Builder updateDialogBuilder = new AlertDialog.Builder(context);
   	 	
		updateDialogBuilder.setTitle("更新提醒");
		updateDialogBuilder.setMessage(dialogMessage);
		updateDialogBuilder.setPositiveButton("确定", new StartUpdateListener(this));
		updateDialogBuilder.show();
	}

}
