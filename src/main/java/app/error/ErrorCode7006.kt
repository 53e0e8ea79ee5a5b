/*
 * Fixed ApiError with code -7006 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode7006 : ApiError(-7006, StringTable.decode("", ""))
