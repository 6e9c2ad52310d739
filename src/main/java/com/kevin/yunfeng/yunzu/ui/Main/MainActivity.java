/*
 * Main screen. It builds a four-tab bar, restoring and saving its state across recreation, and
 * then starts the d_2 call chain. Selecting the 首页 or 设置 tab schedules a TimerTask 100 ms later.
 * That task posts a Message to a main-thread Handler, which shows LoadingDialog. Selecting 找房
 * shows a coloured dialog straight away. The back key is intercepted so that two presses within
 * two seconds end the process. The Timer is cancelled in onDestroy.
 */
package com.kevin.yunfeng.yunzu.ui.Main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.base.BaseActivity;
import com.kevin.yunfeng.yunzu.databinding.ActivityMainBinding;
import com.kevin.yunfeng.yunzu.ui.Main.child.home.HomeFragment;
import com.kevin.yunfeng.yunzu.ui.Main.child.RentHouse.RentHouseFragment;
import com.kevin.yunfeng.yunzu.ui.Main.child.setting.SettingFragment;
import com.kevin.yunfeng.yunzu.util.ToastUtil;
import com.kevin.yunfeng.yunzu.view.dialog.LoadingDialog;
import com.kevin.yunfeng.yunzu.widget.NavigateTabBar;

import e.a.b_2;
import e.a.c_2;
import e.a.d_2;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements b_2{

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    initEmptyState();

    //隐藏加载界面
    hideLoading();
    initTabs(savedInstanceState);
    requestPermissions();
  }

  //初始化各种 tab
  private void initTabs(Bundle savedInstanceState) {
    // Restores saved tab state before the tabs are added; saveState in onSaveInstanceState is the
    // matching call.
    binding.tabBar.restoreState(savedInstanceState);
    binding.tabBar.addTab(HomeFragment.class, new NavigateTabBar.TabParam(R.drawable.tab_home_icon_normal,
                    R.drawable.tab_home_icon_pressed, "首页"));

    binding.tabBar.addTab(RentHouseFragment.class,
            new NavigateTabBar.TabParam(R.drawable.tab_find_icon_normal,
                    R.drawable.tab_find_icon_pressed, "找房"));

    // The third tab reuses HomeFragment.class under a different label and icons.
    binding.tabBar.addTab(HomeFragment.class,
            new NavigateTabBar.TabParam(R.drawable.tab_find_icon_normal,
                    R.drawable.tab_find_icon_pressed, "发现"));

    binding.tabBar.addTab(SettingFragment.class,
            new NavigateTabBar.TabParam(R.drawable.tab_setting_normal,
                    R.drawable.tab_setting_pressed, "设置"));

    //tab被点击后的动作
    binding.tabBar.setTabSelectListener(tab -> {
              // A new Message is made for each selection, and its what field is set later on the
              // Timer thread.
              Message msg = new Message();
              switch (tab.tag){
                case "首页":
                  // TimerTask runs on the Timer's background thread, so UI work goes through
                  // handler rather than being done here.
                  timer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                     msg.what=1;
                                     handler.sendMessage(msg);
                                   }
                                 }, 100 // 延时多久执行
                  );
                  break;
                case "找房":
                  LoadingDialog.showColored(this,getResources().getColor
                      (R.color.black));
                  break;
                case "发现":
                  break;
                case "设置":
                  timer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                     msg.what=4;
                                     handler.sendMessage(msg);
                                   }
                                 }, 100 // 延时多久执行
                  );
                  break;
              }

            }
    );
  }

  private void initEmptyState() {
  }

  private void requestPermissions() {
    // Passes 800, five c_2 constants, true, a MainPermissionCallback, and this activity cast to
    // b_2 and to Activity, in that order, along the chain started by d_2.a().
    d_2.a()
              .a(800)
              .a(c_2.READ_SMS, c_2.ACCESS_FINE_LOCATION, c_2.SEND_SMS, c_2.CALL_PHONE
                      , c_2.WRITE_EXTERNAL_STORAGE)
              .a(true)
              .a(new MainPermissionCallback(
                      this))
              .a((b_2) this)
              .a((Activity) this);
  }

  //退出操作，启用后保留两秒之内双击退出应用的功能
  private void exitOnDoubleBack() {
    // Example: lastBackPressTime is 10000 and the next press comes at 11500. The gap of 1500 is
    // not greater than 2000, so the app exits. A press at 12500 only shows the toast again and
    // resets the time.
    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
      ToastUtil.makeToast(getApplicationContext(), "再按一次退出程序")
              .show();
      lastBackPressTime = System.currentTimeMillis();
    } else {
      finish();
      System.exit(0);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK: //返回键
        exitOnDoubleBack();
        // For the back key, super.onKeyDown is never called.
        return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  //保存tabBar
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    binding.tabBar.saveState(outState);
  }

  @Override
  public void a(ArrayList<c_2> granted, ArrayList<c_2> denied, ArrayList<c_2> rationale, ArrayList<c_2> undeclared) {

  }

  /**
   * Starts at 0, so the first back press always exceeds the 2000 ms gap and only shows the toast.
   */
  private long lastBackPressTime = 0;

  Timer timer = new Timer();

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling drops any tasks still scheduled, so no message is posted after the screen is
    // destroyed.
    timer.cancel();
  }

  /**
   * Created as a field on the main thread, so this no-argument Handler runs handleMessage there.
   * What values 1 and 4 both show the loading dialog.
   */
  Handler handler = new Handler() {

    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
        case 4:
          LoadingDialog.show(MainActivity.this, true);
          break;
      }
      super.handleMessage(msg);
    }
  };

}
