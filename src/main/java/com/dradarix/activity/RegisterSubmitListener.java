/*
 * Validates the registration form and starts RegisterTask once every check passes. Nothing happens
 * while the agreement flag is false, and each failed check shows one toast and stops.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.Toast;

import com.dradarix.util.StringUtil2;

class RegisterSubmitListener
  implements View.OnClickListener
{
  final RegisterActivity activity;
  
  RegisterSubmitListener(RegisterActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    if (this.activity.isAgreed)
    {
      String phone = this.activity.accountInput.getText().toString().trim();
      // The nickname is read from passwordInput and the password from confirmInput. Neither is
      // trimmed, so a nickname made only of spaces passes the empty check.
      String nickname = this.activity.passwordInput.getText().toString();
      String password = this.activity.confirmInput.getText().toString();
      if (StringUtil2.isEmpty(phone))
      {
        Toast.makeText(this.activity.context, "请输入手机号码！", 0).show();
        return;
      }
      // The phone is trimmed first, so surrounding spaces do not count, while a trimmed value of
      // 10 characters fails here.
      if (phone.length() != 11)
      {
        Toast.makeText(this.activity.context, "请输入正确的手机号码！", 0).show();
        return;
      }
      if (nickname.equals(""))
      {
        Toast.makeText(this.activity.context, "请输入昵称！", 0).show();
        return;
      }
      if (!password.equals(""))
      {
        // A return of 0 is taken to mean 6 to 16 characters; any other value shows the length
        // toast.
        if (StringUtil2.checkLength(password, 6, 16) == 0)
        {
          // If encryption fails the entered password is sent unchanged
          try
          {
            password = StringUtil2.encrypt(password);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          new RegisterTask(this.activity, phone, password, nickname).execute(new Void[0]);
          return;
        }
        Toast.makeText(this.activity.context, "密码必须为6-16位！", 0).show();
        return;
      }
      Toast.makeText(this.activity.context, "请输入密码！", 0).show();
    }
  }
}
