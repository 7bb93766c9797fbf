package name.sydalia.account.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import name.sydalia.template.BaseActivity

/**
 * The PRO screen.
 */
class PayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "PRO"
    }

    companion object {
        @JvmStatic
        fun start(context: Context) = start(context, 0)

        @JvmStatic
        fun start(context: Context, from: Int) {
            context.startActivity(Intent(context, PayActivity::class.java).putExtra("from", from))
        }
    }
}
