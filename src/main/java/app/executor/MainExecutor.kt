package app.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainExecutor(val mode: Int) : Executor {
    // Mode 0 posts to the shared handler, mode 2 to a new main-looper handler, any other mode runs inline.
    override fun execute(command: Runnable) {
        // Modes 1 and any unknown value both run the command synchronously on the calling thread.
        when(mode) {
            0 ->  {
                HandlerHolder.getHandler().post(command)
            }
            1 -> {
                command.run()
            }
            2 -> {
                // A fresh Handler is built on every call; it still posts to the main looper's
                // queue.
                Handler(Looper.getMainLooper()).post(command)
            }
            else -> {
                command.run()
            }
        }
    }
}
