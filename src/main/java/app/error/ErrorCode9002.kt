/*
 * Fixed ApiError with code -9002 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode9002 : ApiError(-9002, StringTable.decode("", ""))
