// Stand-in for the reactive library's (RxJava 2, hidden-named copy) argument check, as the app
// calls it: a null argument fails with the given message.
package O0OoOO00o0o0.oo0o0o0o0o0O.Q00OO0o0o0o0o0o0.OOOoOoooo0o0o0o0;

public final class oo0o0o0o0o0O_2 {

    private oo0o0o0o0o0O_2() {
    }

    public static <T> T oo0o0o0o0o0O(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
