package app.paging

import androidx.paging.PagingConfig

/** The VOD grid's paging: the VOD server's pages of 12 movies, no placeholders. */
fun VodPagingConfig() = PagingConfig(pageSize = 12, enablePlaceholders = false)
