package app.notify;

import app.astra.presenter.SignNotSavedException;

import com.ixvonia.astra.dailynotification.NotificationBroadcastReceiver;
import com.ixvonia.astra.model.pojo.Sign;

import java.util.Objects;

import q8.m_2;

import x2.f_2;

import zodiac.ZodiacSigns;

/**
 * Recovery steps for the receiver. Kind 0 restarts from the saved sign, kind 1 handles a failed
 * lookup of that sign, and other kinds store a computed Sign.
 */
public final class ReceiverChainLambda
        implements u8.e_2 {
    public final int kind;
    public final NotificationBroadcastReceiver receiver;

    @Override public final Object a(final Object o) {
        switch (this.kind) {
            case 0: {
                final Throwable throwable2 = (Throwable) o;
                f_2.d(receiver,"this$0");
                f_2.d(throwable2,"it");
                // Whatever the original error, the chain retries from the stored sign and feeds it
                // to ReceiverLambda kind 0 to load predictions.
                m_2 savedSign = receiver.getUserStore().getSavedSign();
                ReceiverChainLambda fallback = new ReceiverChainLambda(receiver, 1);
                Objects.requireNonNull(savedSign);
                c9.i_2 withFallback = new c9.i_2(savedSign, fallback);
                return new c9.d_2(withFallback, new ReceiverLambda(receiver, 0));
            }
            case 1: {
                final Throwable throwable = (Throwable) o;
                f_2.d(receiver,"this$0");
                f_2.d(throwable,"error");
                // Only SignNotSavedException leads to computing the sign from birth date and
                // location. Any other error is re-emitted unchanged.
                if (throwable instanceof SignNotSavedException) {
                    m_2 zipped = m_2.g(
                            receiver.getUserStore().getBirthDate(),
                            receiver.getUserStore().getLocation(),
                            ReviewFlowListener.defaultInstance
                    );
                    ReceiverLambda signFromPair = new ReceiverLambda(receiver, 1);
                    Objects.requireNonNull(zipped);
                    return new c9.d_2(zipped, signFromPair);
                }
                w8.a_2.g_2 errorSupplier = new w8.a_2.g_2(throwable);
                return new c9.c_2(errorSupplier);
            }
            default: {
                final Sign sign = (Sign) o;
                f_2.d(receiver,"this$0");
                f_2.d(sign,"sign");
                // The stored value is the ZodiacSigns index, and that same index is emitted once
                // the save completes, so later steps see a number, not the Sign.
                int signIndex = ZodiacSigns.indexOf(sign.getSign());
                return receiver.getUserStore().saveSign(signIndex).b(m_2.b(signIndex));
            }
        }
    }

    public ReceiverChainLambda(final NotificationBroadcastReceiver receiver, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }
}
