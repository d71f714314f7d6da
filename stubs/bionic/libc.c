/*
 * Stand-in for Android's C library (bionic) on an arm64 Linux machine, for the tests only.
 * ObjectBox (io.objectbox) serves its JNI library for Linux on x86_64 alone; on arm64 the tests load
 * the arm64 library of the served objectbox-android AAR, which is linked against bionic's libc.so,
 * libdl.so, libm.so and liblog.so. This file becomes those four libraries (build.py; libm is empty): each
 * function it names under version LIBC is glibc's, with the few calls where bionic and glibc differ
 * translated: errno, the stdio streams in __sF, mutex size, sysconf names, strerror_r, the system
 * properties and the log. It is preloaded (LD_PRELOAD) so that its thread-local block comes first:
 * the Android library reads its stack guard from thread slot 5 (tp + 40), which stays 0 here.
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <errno.h>
#include <link.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

int __xpg_strerror_r(int e, char *buf, size_t n);

#define EXPORT(name) __asm__(".symver bx_" #name "," #name "@LIBC");
/* A function glibc has as bionic does: a jump to glibc's. */
#define FORWARD(name) __asm__(".globl bx_" #name "\n.type bx_" #name ",%function\nbx_" #name ": b " #name "\n"); EXPORT(name)

#ifdef LIBDL
FORWARD(dl_iterate_phdr)
#elif defined(LIBC)
/* Bionic's thread slots 0-5 (tp + 0 .. tp + 48); glibc puts the first thread-local block at tp + 16. */
__thread char bx_slots[64] __attribute__((aligned(16)));

/*
 * The Android library is loaded here first, beside this file, binding its own C++ runtime as on
 * Android rather than the JVM's libstdc++; ObjectBox's System.load then finds it loaded.
 */
__attribute__((constructor)) static void bx_load(void) {
    Dl_info self;
    char path[4096];
    if (!dladdr((void *) bx_load, &self) || !strrchr(self.dli_fname, '/')) return;
    snprintf(path, sizeof path, "%.*s/libobjectbox-jni-linux-arm64.so",
             (int) (strrchr(self.dli_fname, '/') - self.dli_fname), self.dli_fname);
    dlopen(path, RTLD_NOW | RTLD_DEEPBIND);
}

FORWARD(__cxa_atexit) FORWARD(__cxa_finalize) FORWARD(__memcpy_chk) FORWARD(__memmove_chk)
FORWARD(__open_2) FORWARD(__read_chk) FORWARD(__stack_chk_fail) FORWARD(__vsnprintf_chk)
FORWARD(__vsprintf_chk) FORWARD(abort) FORWARD(atoi) FORWARD(bsearch) FORWARD(calloc)
FORWARD(clock_gettime) FORWARD(close) FORWARD(closelog) FORWARD(fcntl) FORWARD(fopen) FORWARD(free)
FORWARD(fstat) FORWARD(fstatfs) FORWARD(fsync) FORWARD(ftruncate) FORWARD(getauxval) FORWARD(getpid)
FORWARD(lseek) FORWARD(madvise) FORWARD(malloc) FORWARD(memchr) FORWARD(memcmp) FORWARD(memcpy)
FORWARD(memmove) FORWARD(memset) FORWARD(mkdir) FORWARD(mmap) FORWARD(msync) FORWARD(munmap)
FORWARD(nanosleep) FORWARD(open) FORWARD(openlog) FORWARD(posix_memalign) FORWARD(prctl) FORWARD(pread)
FORWARD(pthread_cond_broadcast) FORWARD(pthread_cond_destroy) FORWARD(pthread_cond_signal)
FORWARD(pthread_cond_timedwait) FORWARD(pthread_cond_wait) FORWARD(pthread_create) FORWARD(pthread_detach)
FORWARD(pthread_equal) FORWARD(pthread_getspecific) FORWARD(pthread_join) FORWARD(pthread_key_create)
FORWARD(pthread_key_delete) FORWARD(pthread_mutex_destroy) FORWARD(pthread_mutex_lock)
FORWARD(pthread_mutex_trylock) FORWARD(pthread_mutex_unlock) FORWARD(pthread_mutexattr_destroy)
FORWARD(pthread_mutexattr_init) FORWARD(pthread_mutexattr_setpshared) FORWARD(pthread_mutexattr_settype)
FORWARD(pthread_once) FORWARD(pthread_rwlock_rdlock) FORWARD(pthread_rwlock_unlock)
FORWARD(pthread_rwlock_wrlock) FORWARD(pthread_self) FORWARD(pthread_setname_np) FORWARD(pthread_setspecific)
FORWARD(pwrite) FORWARD(realloc) FORWARD(realpath) FORWARD(remove) FORWARD(rmdir) FORWARD(sched_yield)
FORWARD(snprintf) FORWARD(sscanf) FORWARD(stat) FORWARD(strcasecmp) FORWARD(strcasestr) FORWARD(strcmp)
FORWARD(strcpy) FORWARD(strdup) FORWARD(strerror) FORWARD(strlen) FORWARD(strncasecmp) FORWARD(strncmp)
FORWARD(strstr) FORWARD(strtod) FORWARD(strtof) FORWARD(strtol) FORWARD(strtold) FORWARD(strtoll)
FORWARD(strtoul) FORWARD(strtoull) FORWARD(swprintf) FORWARD(syscall) FORWARD(syslog) FORWARD(uname)
FORWARD(vasprintf) FORWARD(vsnprintf) FORWARD(wcslen) FORWARD(wcstod) FORWARD(wcstof) FORWARD(wcstol)
FORWARD(wcstold) FORWARD(wcstoll) FORWARD(wcstoul) FORWARD(wcstoull) FORWARD(wmemchr) FORWARD(wmemcmp)
FORWARD(wmemcpy) FORWARD(wmemmove) FORWARD(wmemset) FORWARD(writev)

/* bionic's stdin, stdout and stderr: three 152-byte FILEs in __sF. */
char bx___sF[3 * 152];
__asm__(".symver bx___sF,__sF@LIBC");

static FILE *stream(FILE *f) {
    char *p = (char *) f;
    if (p < bx___sF || p >= bx___sF + sizeof bx___sF) return f;
    FILE *std[] = {stdin, stdout, stderr};
    return std[(p - bx___sF) / 152];
}

int bx_fclose(FILE *f) { return fclose(stream(f)); } EXPORT(fclose)
int bx_fflush(FILE *f) { return fflush(f ? stream(f) : NULL); } EXPORT(fflush)
char *bx_fgets(char *s, int n, FILE *f) { return fgets(s, n, stream(f)); } EXPORT(fgets)
int bx_fputc(int c, FILE *f) { return fputc(c, stream(f)); } EXPORT(fputc)
size_t bx_fwrite(const void *p, size_t s, size_t n, FILE *f) { return fwrite(p, s, n, stream(f)); } EXPORT(fwrite)
int bx_vfprintf(FILE *f, const char *fmt, va_list ap) { return vfprintf(stream(f), fmt, ap); } EXPORT(vfprintf)
int bx_fprintf(FILE *f, const char *fmt, ...) {
    va_list ap;
    va_start(ap, fmt);
    int n = vfprintf(stream(f), fmt, ap);
    va_end(ap);
    return n;
} EXPORT(fprintf)

int *bx___errno(void) { return __errno_location(); } EXPORT(__errno)
size_t bx___strlen_chk(const char *s, size_t n) { return strlen(s); } EXPORT(__strlen_chk)
int bx_strerror_r(int e, char *buf, size_t n) { return __xpg_strerror_r(e, buf, n); } EXPORT(strerror_r)

/* bionic's mutex is 40 bytes, glibc's 48: glibc's state is its first 40 bytes. */
int bx_pthread_mutex_init(pthread_mutex_t *m, const pthread_mutexattr_t *a) {
    pthread_mutex_t glibc;
    int r = pthread_mutex_init(&glibc, a);
    memcpy(m, &glibc, 40);
    return r;
} EXPORT(pthread_mutex_init)

/* The names the library asks for, in bionic's numbering. */
long bx_sysconf(int name) {
    switch (name) {
        case 0x27: case 0x28: return sysconf(_SC_PAGESIZE);
        case 0x60: return sysconf(_SC_NPROCESSORS_CONF);
        case 0x61: return sysconf(_SC_NPROCESSORS_ONLN);
        default: errno = EINVAL; return -1;
    }
} EXPORT(sysconf)

/* No system properties here. */
int bx___system_property_get(const char *name, char *value) { value[0] = 0; return 0; } EXPORT(__system_property_get)
void bx_android_set_abort_message(const char *msg) { fprintf(stderr, "%s\n", msg); } EXPORT(android_set_abort_message)
#elif defined(LIBLOG)
/* liblog: warnings and errors go to stderr. */
int __android_log_print(int priority, const char *tag, const char *fmt, ...) {
    if (priority < 5) return 0;
    va_list ap;
    va_start(ap, fmt);
    fprintf(stderr, "%s: ", tag);
    int n = vfprintf(stderr, fmt, ap);
    fputc('\n', stderr);
    va_end(ap);
    return n;
}
#endif
