package jc

import af.x0_2
import qc.r_2
import java.util.concurrent.Executor

class c_2(@JvmField val c: Int) : qc.e_2 {

    override fun h(container: ba.c_2): Any {
        return when (c){
            1 ->  x0_2(container.d(r_2(pc.a_2::class.java, Executor::class.java)) as Executor)
            2 ->  x0_2(container.d(r_2(pc.c_2::class.java, Executor::class.java)) as Executor)
            3 ->  x0_2(container.d(r_2(pc.b_2::class.java, Executor::class.java)) as Executor)
            else ->  x0_2(container.d(r_2(pc.d_2::class.java, Executor::class.java)) as Executor)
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
