/*
 * Collects free-text feedback and appends it to an array field of one Firestore document, prefixed
 * with the current date and the entered name. A blank submission only shows a toast. Otherwise the
 * update is issued, and a thank-you dialog appears whose close action finishes the activity. The
 * toolbar's up arrow also finishes it.
 */
package com.valrevio.news.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.androidlive.news.br.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.valrevio.news.ViewIds
import com.valrevio.news.util.AppUtils
import com.valrevio.news.util.DialogHelper
import java.text.SimpleDateFormat
import java.util.Calendar

class FeedbackActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        val submit = findViewById<MaterialButton>(ViewIds.submit)
        submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The fields are looked up and read at click time, so each tap submits whatever is
                // typed at that moment.
                val feedback = findViewById<TextInputEditText>(ViewIds.feedback)
                val input = feedback.text.toString()
                // Whitespace-only text also counts as blank, so it shows the error toast and
                // nothing is written.
                if (input.isBlank()) {
                    AppUtils.showToast(this@FeedbackActivity, resources.getString(R.string.feedback_error))
                } else {
                    val cal = Calendar.getInstance()
                    // No locale is passed, so the abbreviated month name follows the device's
                    // default locale.
                    val sdf = SimpleDateFormat("dd MMM yyyy")
                    val currentDate = sdf.format(cal.time)

                    val name= findViewById<TextInputEditText>(ViewIds.name).text.toString()
                    // The name is trimmed but the feedback text is not, so surrounding spaces the
                    // user typed in the feedback are stored.
                    val data = "${currentDate} - ${name.trim()} - ${input}"
                    try {
                        val db = FirebaseFirestore.getInstance()
                        // The collection id is the package-style string with its dots removed, the
                        // same value SplashActivity keeps in collectionId.
                        val docRef = db.collection("com.androidlive.news.br".replace(".", ""))
                            .document("userfeedback")

                        // Atomically add the message to the "feedback" array field.
                        docRef.update("feedback", FieldValue.arrayUnion(data))
                    } catch (e: Exception) {
                    }
                    // The dialog is shown straight after the update is issued, without waiting for
                    // Firestore to confirm the write.
                    DialogHelper.showDialog(
                        this@FeedbackActivity,
                        "",
                        getString(R.string.feedback_thanks),
                        getString(R.string.close), null,
                        { finish() }
                    )
                }
            }

        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Consumes the up-arrow press by finishing and returning true; other ids go to the
            // superclass.
            android.R.id.home -> {
                finish()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }




}
