/*
 * Holds one value and a handled flag that only getContentIfNotHandled sets; peekContent and
 * getHasBeenHandled read without changing anything, and nothing ever resets the flag.
 */
package com.cyvavan.app.core;

import androidx.annotation.Nullable;

/**
 * A value shown once: the first getContentIfNotHandled() hands it out, later calls get null.
 */
public class Event<T> {
  private final T content;

  private boolean handled = false;

  public Event(T content) {
    this.content = content;
  }

  @Nullable
  public T getContentIfNotHandled() {
    if (handled) {
      return null;
    }
    handled = true;
    return content;
  }

  public T peekContent() {
    return content;
  }

  public boolean getHasBeenHandled() {
    return handled;
  }
}
