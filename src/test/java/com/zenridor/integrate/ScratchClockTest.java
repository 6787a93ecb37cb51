package com.zenridor.integrate;

import com.zenridor.AppTestBase;
import com.zenridor.activity.LoginAndRegisterActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class ScratchClockTest extends AppTestBase {
    @Test
    public void a() { p("a"); }
    @Test
    public void b() { p("b"); }
    static void p(String n) {
        System.out.println("CLOCK " + n + " start " + System.currentTimeMillis() + " last " + ReflectionHelpers.getStaticField(com.zenridor.util.utils.Utils.class, "lastClickTime"));
        Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        System.out.println("CLOCK " + n + " after setup " + System.currentTimeMillis() + " " + android.os.SystemClock.uptimeMillis());
        System.out.println("CLOCK " + n + " fast " + com.zenridor.util.utils.Utils.isFastDoubleClick() + " last " + ReflectionHelpers.getStaticField(com.zenridor.util.utils.Utils.class, "lastClickTime"));
    }
}
