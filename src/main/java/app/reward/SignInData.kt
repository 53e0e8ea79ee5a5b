/*
 * Holds one sign-in row: its day number and reward text.
 */
package app.reward

data class SignInData(var day: Int = 0, var money: String = "")
