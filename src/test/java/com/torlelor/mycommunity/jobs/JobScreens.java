package com.torlelor.mycommunity.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.backend.TestBackend;
import com.torlelor.mycommunity.stub.backend.BackendServer;
import com.torlelor.mylibrary.util.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import nucleus.presenter.Presenter;

/** What the job and backend tests do alike: log in, start screens and presenters, read screens, wait for replies. */
public final class JobScreens {
    private JobScreens() {
    }

    /** Runs the tasks the main looper holds now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the backend's replies give a value, at most 10 s; fails with the last toast. */
    public static <T> T await(Supplier<T> value) {
        long deadline = System.currentTimeMillis() + 10000;
        T found;
        while ((found = value.get()) == null && System.currentTimeMillis() < deadline) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("nothing shown; last toast: " + ShadowToast.getTextOfLatestToast(), found);
        return found;
    }

    /** Runs the main looper until done holds (replies arrive on other threads), at most 5 s; fails with the last toast. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean held = false;
        for (int i = 0; i < 100 && !(held = done.getAsBoolean()); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), held);
    }

    /** A row of the backend's state, or null. */
    public static JSONObject backendRow(String table, String field, String value) throws Exception {
        Method find = BackendServer.class.getDeclaredMethod("find", String.class, String.class, String.class);
        find.setAccessible(true);
        return (JSONObject) find.invoke(TestBackend.get(), table, field, value);
    }

    /** Puts a recorder where the app keeps its WeChat API (no WeChat app is here): what the app sends WeChat, in order. */
    public static List<BaseReq> weChat() {
        List<BaseReq> sent = new ArrayList<>();
        ReflectionHelpers.setStaticField(InitApplication.class, "wxApi", Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        return sent;
    }

    /** As LoginActivity stores a logged-in user; returns the preferences for the rest of what it stores. */
    public static AppPreferences logIn(String userId) {
        // the shared instance outlives the application of an earlier test
        try {
            Field shared = AppPreferences.class.getDeclaredField("instance");
            shared.setAccessible(true);
            shared.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppPreferences p = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        p.setLogin(true);
        p.setUserId(userId);
        return p;
    }

    /** Starts the screen with the intent, or with none. */
    public static <A extends Activity> A start(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, (intent == null ? new Intent() : intent)
                .setClass(InitApplication.getContext(), screen)).setup().get();
    }

    /** Starts the screen with the intent as given (none for a plain start). */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of the text view of that id. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the screen's text view of that id. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The visible text of a view and its children, one line each. */
    public static String text(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The list, laid out 1000 by 2000. */
    /** The dialog fragment the screen shows last, or null (Glide adds fragments of its own beside it). */
    public static DialogFragment lastDialog(FragmentActivity screen) {
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof DialogFragment) {
                return (DialogFragment) shown.get(i);
            }
        }
        return null;
    }

    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** The row of a list that shows the text, or null; the list is laid out tall enough for every row. */
    public static View row(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView).contains(text)) return holder.itemView;
        }
        return null;
    }

    /** Creates the presenter and hands it the view. */
    public static <V, P extends Presenter<V>> P start(P presenter, V view) {
        presenter.create(null);
        presenter.takeView(view);
        return presenter;
    }

    /** Creates the presenter and hands it a view that adds every bean and error text it is given to delivered. */
    @SuppressWarnings("unchecked")
    public static <V, P extends Presenter<V>> P start(P presenter, Class<V> viewType, List<Object> delivered) {
        return start(presenter, (V) Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType}, (proxy, method, args) -> {
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            } else if (method.getName().equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (method.getName().equals("toString")) {
                return viewType.getSimpleName();
            } else if (args != null && args.length == 1 && (method.getName().equals("showError")
                    || args[0] != null && args[0].getClass().getName().startsWith("com.torlelor"))) {
                delivered.add(args[0]);
            }
            return null;
        }));
    }

    /** Runs the main looper until a view was handed something, at most 10 s, and takes it out of delivered. */
    public static <T> T next(List<Object> delivered, Class<T> type) {
        long deadline = System.currentTimeMillis() + 10000;
        while (delivered.isEmpty() && System.currentTimeMillis() < deadline) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (delivered.isEmpty()) {
            fail("nothing delivered");
        }
        Object first = delivered.remove(0);
        if (!type.isInstance(first)) {
            fail("expected a " + type.getSimpleName() + ", got: " + first);
        }
        return type.cast(first);
    }
}
