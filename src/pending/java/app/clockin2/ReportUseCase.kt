package app.clockin2

import forms.WorkFormRepository

class ReportUseCase(private val repository: WorkFormRepository) {
    /**
     * Page and size go straight to the repository without any range check.
     */
    fun load(page: Int, size: Int) = repository.getJalbeFen(page, size)
}
