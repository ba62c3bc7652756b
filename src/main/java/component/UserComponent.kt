package component

/** The signed-in user's component; the per-user graph that fills it is built with app/bootstrap. */
interface UserComponent
