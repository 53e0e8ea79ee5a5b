/*
 * Fixed ApiError with code -7003 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode7003 : ApiError(-7003, StringTable.decode("", ""))
