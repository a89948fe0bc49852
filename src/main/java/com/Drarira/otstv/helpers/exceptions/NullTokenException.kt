/*
 * Exception whose message is always the fixed Russian text for no authorization.
 */
package com.Drarira.otstv.helpers.exceptions

class NullTokenException : Exception() {
    override val message: String
        get() = "Нет авторизации"
}
