/*
 * LoginFailure groups the three failures, so a when over it is exhaustive without else.
 * LoginSuccessEmpty and LoginFailureEmpty sit outside both groups.
 */
package app.data

/**
 * What a login ends in. LoginRejected, LoginFailed and NotRegistered are the failures.
 */
sealed interface RepositoryResult

object LoginSuccess : RepositoryResult

object LoginSuccessEmpty : RepositoryResult

sealed interface LoginFailure : RepositoryResult

object LoginRejected : LoginFailure

object LoginFailed : LoginFailure

object NotRegistered : LoginFailure

object LoginFailureEmpty : RepositoryResult
