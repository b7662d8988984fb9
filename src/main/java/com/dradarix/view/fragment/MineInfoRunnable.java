/*
 * Starts an AvatarUploadTask for the fragment when run, passing the current member ID from
 * UserPrefs as the task's only argument.
 */
package com.dradarix.view.fragment;

import com.dradarix.util.UserPrefs;

class MineInfoRunnable implements Runnable
{
	final MineFragment fragment;

	MineInfoRunnable(MineFragment mineFragment)
	{
		fragment = mineFragment;
	}

	@Override
	public void run()
	{
		AvatarUploadTask uploadTask = new AvatarUploadTask(fragment);
		uploadTask.execute(new String[] { UserPrefs.getMemberId(fragment.getActivity()) });
	}
}
