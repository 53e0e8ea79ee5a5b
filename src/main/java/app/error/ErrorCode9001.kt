/*
 * Fixed ApiError with code -9001 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode9001 : ApiError(-9001, StringTable.decode("", ""))
