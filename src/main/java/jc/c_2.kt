package jc

import kotlinx.coroutines.asCoroutineDispatcher
import com.google.firebase.components.Qualified as r_2
import java.util.concurrent.Executor

class c_2(@JvmField val c: Int) : com.google.firebase.components.ComponentFactory<Any> {

    override fun create(container: com.google.firebase.components.ComponentContainer): Any {
        return when (c){
            1 ->  (container.get(r_2(com.google.firebase.annotations.concurrent.Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 ->  (container.get(r_2(com.google.firebase.annotations.concurrent.Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            3 ->  (container.get(r_2(com.google.firebase.annotations.concurrent.UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else ->  (container.get(r_2(com.google.firebase.annotations.concurrent.Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }

    companion object {
        @JvmField val i = c_2(0)
        @JvmField val v = c_2(1)
        @JvmField val w= c_2(2)
        @JvmField val x = c_2(3)
        @JvmField val y = c_2(4)
    }

}
