/*
 * Maps each emitted Interval.Item list to its ids and passes the result, with a dispatcher,
 * through i_2; collectByTag does the same for observeByTag(tag).
 */
package app.flow

import kotlinx.coroutines.CoroutineDispatcher
import Nj.i_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<List<Interval.Item>>.flowOn(dispatcher: CoroutineDispatcher) =
        i_2.H(i_2.p(this.map { elements -> elements.map { element -> element.id } }), dispatcher)

fun WorkSpecDao.collectByTag(dispatcher: CoroutineDispatcher, tag: String) =
        this.observeByTag(tag).flowOn(dispatcher)
