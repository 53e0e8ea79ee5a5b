/*
 * Fixed ApiError with code -9003 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode9003 : ApiError(-9003, StringTable.decode("", ""))
