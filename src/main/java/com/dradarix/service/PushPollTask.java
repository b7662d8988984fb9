/*
 * Loop run on PullService's thread. While the service's running flag holds, it fetches once if the
 * network is up and turns a PushMessage object in the reply into a notification. It then sleeps
 * for the poll interval stored in UserPrefs.
 */
package com.dradarix.service;

import com.dradarix.bean.PushMessageBean;
import com.dradarix.util.AppUtil;
import com.dradarix.util.NetworkUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONObject;

class PushPollTask implements Runnable
{
	final PullService service;

	PushPollTask(PullService pullService)
	{
		service = pullService;
	}

	@Override
	public void run()
	{
		try
		{
			while (service.running)
			{
				if (service.fetching)
				{
					service.fetching = false;
					if (NetworkUtil.isNetworkAvailable(service))
					{
						// The device id is the key that getPushMessages sends to the server.
						String pushServerKey = AppUtil.getDeviceId(service);
						JSONObject jsonObject = PullService.apiClient
								.getPushMessages(pushServerKey);

						if (jsonObject != null)
						{
							// optJSONObject returns null if PushMessage is absent, so an empty
							// poll leaves polling running.
							jsonObject = jsonObject.optJSONObject("PushMessage");
							if (jsonObject != null)
							{
								PushMessageBean pushBean = new PushMessageBean(
										jsonObject);
								service.showPushNotification(pushBean);
							}
						}
					}
				}
				service.fetching = true;

				try
				{
					// The interval is read on every pass, so a changed preference takes effect
					// after the current sleep. A failed sleep is only logged, and the loop goes
					// straight on.
					Thread.sleep(UserPrefs.getPollInterval(service));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (Exception e)
		{
			// Any other exception ends polling. running is cleared, and nothing in this task
			// starts the loop again.
			service.running = false;
		}
		finally
		{
			// Leaves fetching true after the thread ends, whatever way it ends.
			service.fetching = true;
		}
	}
}
