/*
 * Fixed ApiError with code -9007 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode9007 : ApiError(-9007, StringTable.decode("", ""))
