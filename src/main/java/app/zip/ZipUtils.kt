package app.zip

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipUtils {
    companion object {
        private fun fileName(s: String) = s.substring(s.lastIndexOf("/") + 1)
        fun listPaths(strPath: String): List<String> {
            val list = LinkedList<String>()
            // Lists only the immediate children, as full paths. The !! throws NullPointerException
            // when strPath is not a readable directory.
            File(strPath).listFiles()!!.forEach { list.add(it.toString()) }
            return list
        }

        @Throws(IOException::class)
        fun zipDirectory(source: String, targetPath: String): Boolean {
            listPaths(source)
            val iterable = listPaths(source)
            val list = LinkedList<File>()
            // Failing to open targetPath throws IOException here, outside the try. Only later
            // failures return false.
            ZipOutputStream(FileOutputStream(targetPath)).use { zos ->
                try {
                    iterable.forEach { path ->
                        val file = File(path)
                        // entry names are relative to the parent of each listed path
                        val root = file.parentFile.toURI()
                        // The list is used as a stack, so directories are walked depth-first until
                        // each top-level item is done.
                        list.push(file)
                        // ZIP marks a directory entry by a trailing slash.
                        if (file.isDirectory) zos.putNextEntry(
                            ZipEntry(
                                "${file.name.trimEnd('/')}/"
                            )
                        )
                        while (!list.isEmpty()) {
                            val nextFile = list.pop()
                            if (nextFile.isDirectory) {
                                nextFile.listFiles().forEach { file1 ->
                                    val relative = root.relativize(file1.toURI()).path
                                    if (file1.isDirectory) {
                                        list.push(file1)
                                        zos.putNextEntry(
                                            ZipEntry(
                                                "${relative.trimEnd('/')}/"
                                            )
                                        )
                                    } else {
                                        zos.putNextEntry(ZipEntry(relative))
                                        FileInputStream(file1).use { it.copyTo(zos) }
                                        // Ends the current entry before the next putNextEntry.
                                        zos.closeEntry()
                                    }
                                }
                            } else {
                                val relative =
                                    if (root.path == path) fileName(path) else root.relativize(
                                        nextFile.toURI()
                                    ).path
                                zos.putNextEntry(ZipEntry(relative))
                                FileInputStream(nextFile).use { it.copyTo(zos) }
                                zos.closeEntry()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure stops the walk, and a partly written archive stays at
                    // targetPath.
                    return false
                }
            }
            return true
        }
    }
}
