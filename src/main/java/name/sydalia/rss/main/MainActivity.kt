/*
 * The launcher activity. It sets up the shared MainViewModel and places the profile fragment and
 * the notes fragment into their containers.
 */
package name.sydalia.rss.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import name.sydalia.rss.R
import name.sydalia.template.NoteAnnotationFragment
import name.sydalia.template.ProfileFragment

/**
 * The launcher screen: hosts the profile hub and the notes list.
 */
class MainActivity : AppCompatActivity() {

    lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Scoped to this activity, so fragments that ask for it by the activity get this same
        // model.
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // After a recreation the fragment manager restores both fragments itself, and adding them
        // again would put second copies in the containers.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.profile_container, ProfileFragment.newInstance(), "profile")
                .add(R.id.notes_container, NoteAnnotationFragment(), "notes")
                .commit()
        }
    }
}
