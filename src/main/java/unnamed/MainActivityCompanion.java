package unnamed;

/** MainActivity's companion object; it holds no members. */
public final class MainActivityCompanion {
}
