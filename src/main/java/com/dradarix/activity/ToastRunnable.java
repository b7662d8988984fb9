/*
 * Shows the given message through the keyword screen's single shared toast, replacing its text.
 */
package com.dradarix.activity;

class ToastRunnable implements Runnable{
	
	private final String message;
	final SearchKeyActivity activity;
	
	ToastRunnable(SearchKeyActivity activity, String text){
		this.message = text;
		this.activity = activity;
	}
	
	@Override
	public void run(){
		activity.toast.setText(message);
        activity.toast.show();
	}

}
