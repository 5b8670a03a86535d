package app.reflect.signature

import ig0.a_2

// Every record is repeated as many times as the count it reports.
fun List<a_2.e_2.c_2>.expandRecords(): List<a_2.e_2.c_2> {
    // Sized for one copy of each record; a count of zero or less drops the record.
    val list = ArrayList<a_2.e_2.c_2>().apply { ensureCapacity(this@expandRecords.size) }
    for (record in this) {
        for (i in 0 until record.F()) {
            list.add(record)
        }
    }
    list.trimToSize()
    return list
}
