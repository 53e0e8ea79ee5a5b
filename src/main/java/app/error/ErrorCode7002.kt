/*
 * Fixed ApiError with code -7002 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode7002 : ApiError(-7002, StringTable.decode("", ""))
