package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle

import com.pridatec.society.BaseActivity
import com.pridatec.society.utils.AppPrefrence

/**
 * The launcher: opens the dashboard when a session is stored, else the sign-in choice.
 */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppPrefrence.getToken().isNotEmpty() && AppPrefrence.getUserId().isNotEmpty()) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, SignInSignUpActivity::class.java))
        }
        finish()
    }
}
