package cache

/** The edit-task view model names the employee cache here; it is the app's one employee cache. */
typealias EmployeeCache = app.auth.storage.EmployeeCache
