/*
 * Click listener that opens the registration agreement page in WebViewBrowserActivity, passing the
 * page address and a fixed title as extras.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RegisterProtocolClickListener
  implements View.OnClickListener
{
  final RegisterActivity activity;
  
  RegisterProtocolClickListener(RegisterActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    Intent intent = new Intent("android.intent.action.VIEW");
    // setClass makes the intent explicit, so WebViewBrowserActivity handles it even though the
    // action is VIEW and the same address is also set as data.
    intent.setClass(this.activity.context, WebViewBrowserActivity.class);
    intent.putExtra("webview_url", "http://portal.example/html/protocol.html");
    intent.putExtra("webview_title", "用户协议");
    intent.setData(Uri.parse("http://portal.example/html/protocol.html"));
    this.activity.startActivity(intent);
  }
}
