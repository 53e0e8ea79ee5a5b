/*
 * Fixed ApiError with code -7005 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode7005 : ApiError(-7005, StringTable.decode("", ""))
