package actions;

/**
 * The actions that a tap or an ad replays; an action's number is its route's ordinal.
 */
public final class ActionTypes {
    public static int ordinalOf(int action) {
        return action;
    }

    public static boolean matches(int action, int type) {
        return action == type;
    }
}
