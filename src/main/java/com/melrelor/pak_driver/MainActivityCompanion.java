package com.melrelor.pak_driver;

/** MainActivity's companion object; it holds no members. */
public final class MainActivityCompanion {
}
