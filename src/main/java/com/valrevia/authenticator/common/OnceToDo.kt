package com.valrevia.authenticator.common

import jonathanfinerty.once.Once

enum class OnceToDo(private val scope: Int) {
    /**
     * The constructor value is the scope passed to Once when the item is queued.
     */
    CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW(Once.THIS_APP_SESSION),

    CHECK_NEEDS_ASK_FOR_APP_RATE_REVIEW_AFTER_PN_AUTH(Once.THIS_APP_INSTALL),

    RETURN_TO_SPLASH_SCREEN(Once.THIS_APP_SESSION),
    ;

    /**
     * Removes this from Once's to-do set.
     */
    fun clearToDo() {
        Once.clearToDo(name)
    }

    /**
     * Lookup is by enum name, so renaming a constant drops any pending to-do.
     */
    fun needToDo(): Boolean = Once.needToDo(name)

    /**
     * Puts this into Once's to-do set, depending on its scope and on when it was last done.
     */
    fun toDo() = Once.toDo(scope, name)
  }
