/*
 * Turns one asynchronous API callback into a value a test can assert on: of() starts the call,
 * waits until failed has run and asserts it ran on the main looper. Success is passed on to failed
 * with code 200, so code holds every outcome.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ixterex.gyong.Wait;

import java.util.function.Consumer;

/** The reply to one request, waited for on the main looper (network calls run on real threads). */
public final class Reply<T> implements ResponseCallback<T> {

    public String code, msg;
    private boolean done, onMain;

    public static <T> Reply<T> of(Consumer<Reply<T>> call) throws InterruptedException {
        Reply<T> reply = new Reply<>();
        call.accept(reply);
        Wait.until(() -> reply.done);
        assertTrue("reply off the main thread", reply.onMain);
        return reply;
    }

    @Override
    public void onSuccess(T data, String msg) {
        failed("200", msg);
    }

    @Override
    public void failed(String code, String msg) {
        this.code = code;
        this.msg = msg;
        onMain = Looper.myLooper() == Looper.getMainLooper();
        done = true;
    }
}
