package name.sydalia.rss.main

import androidx.lifecycle.ViewModel

/**
 * The main screen's model, shared by the screens it hosts.
 */
class MainViewModel : ViewModel()
