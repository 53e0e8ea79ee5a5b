/*
 * Fixed ApiError with code -9006 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode9006 : ApiError(-9006, StringTable.decode("", ""))
