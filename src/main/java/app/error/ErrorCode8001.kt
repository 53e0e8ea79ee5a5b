/*
 * Fixed ApiError with code -8001 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode8001 : ApiError(-8001, StringTable.decode("", ""))
