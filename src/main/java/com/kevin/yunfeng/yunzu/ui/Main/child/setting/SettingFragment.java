/*
 * Gives BaseFragment the fragment_setting layout and, once the activity is created, makes the
 * login/register text open LoginActivity through a debounced listener.
 */
package com.kevin.yunfeng.yunzu.ui.Main.child.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kevin.yunfeng.yunzu.R;
import com.kevin.yunfeng.yunzu.base.BaseFragment;
import com.kevin.yunfeng.yunzu.databinding.FragmentSettingBinding;
import com.kevin.yunfeng.yunzu.ui.Login.LoginActivity;
import com.kevin.yunfeng.yunzu.util.SafeClickListener;

/**
 * The "设置" tab: the profile page. Its content needs no loading, so it is shown at once; 登录/注册
 * opens LoginActivity.
 */
public class SettingFragment extends BaseFragment<FragmentSettingBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideLoading();
        // SafeClickListener drops a tap that follows the last accepted one within 500 ms, so a
        // double tap starts LoginActivity once.
        binding.tvLoginRegistered.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
    }
}
