/*
 * Entry screen with two choices: signing in opens LoginActivity, and requesting an account opens
 * AddSocietyActivity.
 */
package com.pridatec.society.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.pridatec.society.BaseActivity
import com.pridatec.society.R

import kotlinx.android.synthetic.main.activity_sign_in_sign_up.*

class SignInSignUpActivity : BaseActivity() , View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_sign_up)


        rbSignIn.setOnClickListener(this)
        rbRequestForAccount.setOnClickListener(this)

    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {

            R.id.rbSignIn -> {
                startActivity(Intent(this, LoginActivity::class.java))
                // Finishing here drops this screen from the back stack once sign-in is chosen,
                // whereas the account request path keeps it below the new screen.
                finish()
            }
            R.id.rbRequestForAccount -> {
                startActivity(Intent(this, AddSocietyActivity::class.java))
            }
        }    }
}
