/*
 * Binder returned by PullService.onBind. It keeps a reference to the service, and its onTransact
 * only defers to the base Binder behavior.
 */
package com.dradarix.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

class LocalBinder extends Binder
{
	final PullService service;

	LocalBinder(PullService pullService)
	{
		service = pullService;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException
	{
		return super.onTransact(code, data, reply, flags);
	}
}
