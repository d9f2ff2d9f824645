/*
 * Host stand-in for the hook that the native HookHelper library puts on View.setOnClickListener
 * (see ShadowHookHelper): once the app has installed its IViewOnClickListener, each listener set
 * on a view is handed to it with the view, and the view keeps the listener it returns; before
 * that, the view keeps what it is given. The app's listener changes Buttons' listeners only, and
 * Robolectric lets a stand-in into View's methods only through the shadow of the view's own class,
 * so this is Buttons' shadow (a check box or radio button keeps Robolectric's own shadow and is not
 * hooked). Robolectric's setOnClickListener and performClick are filters that run before the real
 * method, which then stores the listener it was given: so the hook's answer is taken when the
 * listener is set, and put in the view's place for it before a click reaches it.
 */
package host.engine;

import android.view.View;
import android.widget.Button;

import com.garvador.hookhelper.HookHelper;

import org.robolectric.annotation.Filter;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextView;
import org.robolectric.util.ReflectionHelpers;

@Implements(Button.class)
public class ShadowHookButton extends ShadowTextView {

    @RealObject
    private Button button;

    /** the listener the app set, and the one the hook gave for it */
    private View.OnClickListener setListener;
    private View.OnClickListener hookedListener;

    @Override
    @Filter
    protected void setOnClickListener(View.OnClickListener onClickListener) {
        HookHelper.IViewOnClickListener hook = ShadowHookHelper.getHook();
        setListener = onClickListener;
        hookedListener = hook == null ? onClickListener : hook.setOnClickListener(button, onClickListener);
        super.setOnClickListener(hookedListener);
    }

    @Override
    @Filter
    protected void performClick() {
        Object listenerInfo = ReflectionHelpers.getField(button, "mListenerInfo");
        if (hookedListener != setListener && listenerInfo != null
                && ReflectionHelpers.getField(listenerInfo, "mOnClickListener") == setListener) {
            ReflectionHelpers.setField(listenerInfo, "mOnClickListener", hookedListener);
        }
        super.performClick();
    }
}
