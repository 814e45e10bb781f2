package common

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's form screens.
 */
open class BaseActivity : AppCompatActivity()
