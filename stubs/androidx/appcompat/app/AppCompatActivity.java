/*
 * Stand-in for androidx.appcompat.app.AppCompatActivity (Google's repository is out of reach here):
 * the platform's action bar stands for appcompat's.
 */
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Unlike appcompat, this has no getSupportActionBar.
 */
public class AppCompatActivity extends FragmentActivity {
}
