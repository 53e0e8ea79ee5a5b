/*
 * Fixed ApiError with code -7001 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode7001 : ApiError(-7001, StringTable.decode("", ""))
